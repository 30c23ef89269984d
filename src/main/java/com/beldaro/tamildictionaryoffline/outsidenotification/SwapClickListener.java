/*
 * Reverses the search direction when the swap icon is tapped: it hides the keyboard, locks the
 * icon through ClickDelayTimer, rotates it, slides the two language labels into each other's
 * horizontal positions, then exchanges the service's fromText and toText references and clears the
 * query. The cleared box fires SearchTextWatcher, which reads the swapped labels to choose the new
 * direction.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SwapClickListener implements View.OnClickListener {
    final ImageView button;
    final FloatingViewService service;

    SwapClickListener(FloatingViewService floatingViewService, ImageView imageView) {
        this.service = floatingViewService;
        this.button = imageView;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.service.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.service.searchInput.getWindowToken(), 0);
        // Blocking clicks for 800 ms, twice the 400 ms animations, keeps a second tap from
        // starting a swap while labels are still moving.
        this.button.setClickable(false);
        new ClickDelayTimer(this, 800, 200).start();
        YoYo.with(Techniques.RotateIn).duration(400).playOn(this.button);
        int fromX;
        final int fromY;
        // getLocationInWindow writes x at index 0 and y at index 1; only the x values drive the
        // animation.
        int[] fromLocation = new int[2];
        this.service.fromText.getLocationInWindow(fromLocation);
        fromX = fromLocation[0];
        fromY = fromLocation[1];
        Log.d("FROM_TEXTVIEW", "onClick: x co   " + fromX);
        Log.d("FROM_TEXTVIEW", "onClick: y co   " + fromY);
        int[] toLocation = new int[2];
        this.service.toText.getLocationInWindow(toLocation);
        int toX = toLocation[0];
        int toY = toLocation[1];
        Log.d("TO_TEXTVIEW", "onClick: x co   " + toX);
        Log.d("TO_TEXTVIEW", "onClick: y co   " + toY);
        // Animate the two language labels into each other's position, then swap the references
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.service.fromText, "x", new float[]{toX}).setDuration(400);
        animator.start();
        animator = ObjectAnimator.ofFloat(this.service.toText, "x", new float[]{fromX}).setDuration(400);
        animator.start();
        // After the exchange, fromText names the label that moved into the old from position, so
        // its text now decides the direction in SearchTextWatcher.
        TextView textView = this.service.fromText;
        this.service.fromText = this.service.toText;
        this.service.toText = textView;
        // Clearing the query fires SearchTextWatcher, which recomputes searchMode and resets the
        // lists for the new direction.
        this.service.searchInput.setText("");
    }
}
