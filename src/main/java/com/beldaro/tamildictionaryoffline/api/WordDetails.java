/*
 * Holds one JSON object from the description search as plain strings, one per key named in a
 * SerializedName annotation, with a getter and setter for each. Gson fills the fields by
 * reflection when Retrofit parses the reply, so neither the setters nor any constructor run during
 * parsing. A key missing from the reply leaves its field null, so any getter can return null.
 * Nothing here parses, splits or checks the contents of a value.
 */
package com.beldaro.tamildictionaryoffline.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sense of a searched word, as returned by SERVICE_SEARCHDESC. SearchResultCallback passes the
 * list to both WordDatabase.insertWord and ResultAdapter, so these field names feed both.
 */
public class WordDetails {

    /**
     * Gson matches JSON keys through the SerializedName value, not the field name, so a field can
     * be renamed freely, but changing an annotation string breaks the mapping. With the default
     * Gson from GsonConverterFactory.create() in ApiClient, the Expose marks have no effect.
     */
    @Expose
    @SerializedName("also")
    private String also;
    @Expose
    @SerializedName("antonyms")
    private String antonyms;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("definition")
    private String definition;
    @Expose
    @SerializedName("examples")
    private String examples;
    /**
     * Every field is declared String, so a reply that puts an array or object under any of these
     * keys makes Gson fail for the whole list. Retrofit then reports that through the callback's
     * onFailure rather than onResponse.
     */
    @Expose
    @SerializedName("hypernyms")
    private String hypernyms;
    @Expose
    @SerializedName("hyponyms")
    private String hyponyms;
    /**
     * The server's key has a leading underscore that the field name lacks, so this annotation is
     * the only link between the two.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * The instance, member, part and substance fields come in pairs whose keys differ only in
     * their ending. Each needs its own annotation string to stay apart.
     */
    @Expose
    @SerializedName("instanceHypernyms")
    private String instanceHypernyms;
    @Expose
    @SerializedName("instanceHyponyms")
    private String instanceHyponyms;
    @Expose
    @SerializedName("memberHolonyms")
    private String memberHolonyms;
    @Expose
    @SerializedName("memberMeronyms")
    private String memberMeronyms;
    @Expose
    @SerializedName("members")
    private String members;
    @Expose
    @SerializedName("partHolonyms")
    private String partHolonyms;
    @Expose
    @SerializedName("partMeronyms")
    private String partMeronyms;
    @Expose
    @SerializedName("similar")
    private String similar;
    @Expose
    @SerializedName("substanceHolonyms")
    private String substanceHolonyms;
    @Expose
    @SerializedName("substanceMeronyms")
    private String substanceMeronyms;
    @Expose
    @SerializedName("synonyms")
    private String synonyms;

    /**
     * Gson writes the fields directly, so the setters matter only to code that builds or edits an
     * entry by hand after parsing.
     */
    public String getAlso() {
        return this.also;
    }

    public void setAlso(String also) {
        this.also = also;
    }

    public String getAntonyms() {
        return this.antonyms;
    }

    public void setAntonyms(String antonyms) {
        this.antonyms = antonyms;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDefinition() {
        return this.definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getExamples() {
        return this.examples;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public String getHypernyms() {
        return this.hypernyms;
    }

    public void setHypernyms(String hypernyms) {
        this.hypernyms = hypernyms;
    }

    public String getHyponyms() {
        return this.hyponyms;
    }

    public void setHyponyms(String hyponyms) {
        this.hyponyms = hyponyms;
    }

    /**
     * Returns the server's _id exactly as parsed; it is never converted to a number.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstanceHypernyms() {
        return this.instanceHypernyms;
    }

    public void setInstanceHypernyms(String instanceHypernyms) {
        this.instanceHypernyms = instanceHypernyms;
    }

    public String getInstanceHyponyms() {
        return this.instanceHyponyms;
    }

    public void setInstanceHyponyms(String instanceHyponyms) {
        this.instanceHyponyms = instanceHyponyms;
    }

    public String getMemberHolonyms() {
        return this.memberHolonyms;
    }

    public void setMemberHolonyms(String memberHolonyms) {
        this.memberHolonyms = memberHolonyms;
    }

    public String getMemberMeronyms() {
        return this.memberMeronyms;
    }

    public void setMemberMeronyms(String memberMeronyms) {
        this.memberMeronyms = memberMeronyms;
    }

    public String getMembers() {
        return this.members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getPartHolonyms() {
        return this.partHolonyms;
    }

    public void setPartHolonyms(String partHolonyms) {
        this.partHolonyms = partHolonyms;
    }

    public String getPartMeronyms() {
        return this.partMeronyms;
    }

    public void setPartMeronyms(String partMeronyms) {
        this.partMeronyms = partMeronyms;
    }

    public String getSimilar() {
        return this.similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public String getSubstanceHolonyms() {
        return this.substanceHolonyms;
    }

    public void setSubstanceHolonyms(String substanceHolonyms) {
        this.substanceHolonyms = substanceHolonyms;
    }

    public String getSubstanceMeronyms() {
        return this.substanceMeronyms;
    }

    public void setSubstanceMeronyms(String substanceMeronyms) {
        this.substanceMeronyms = substanceMeronyms;
    }

    public String getSynonyms() {
        return this.synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    /**
     * reflectionToString walks every field by reflection, so a new field appears here without any
     * edit to this method. A null value prints as <null>.
     */
    public String toString() {
        return org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(this);
    }
}
