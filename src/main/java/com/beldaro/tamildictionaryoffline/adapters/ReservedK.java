/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.beldaro.tamildictionaryoffline.adapters;

class ReservedK {
}
