/*
 * Holds one recipe record that Gson fills from JSON, with SerializedName binding each snake_case
 * key to a field. Getters and setters expose those fields under camel-case names.
 */
package com.galrafen.indianrecipes.models;

import com.google.gson.annotations.SerializedName;

public class RecipesModel {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("video_link")
    private String video_link;

    /**
     * Kept as an int rather than a boolean, so Gson expects a numeric JSON value here.
     */
    @SerializedName("fav")
    private int fav;

    /**
     * Has no annotation, so Gson matches it by its own name, viewType; if the JSON lacks that key
     * it stays 0.
     */
    private int viewType;

    @SerializedName("chef_name")
    private String chef_name;
    @SerializedName("cook_time")
    private int cook_time;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads the field bound to the JSON key name.
     */
    public String getRecipeName() {
        return name;
    }
    public void setRecipeName(String name) {
        this.name = name;
    }

    public String getVideoLink() {
        return video_link;
    }
    public void setVideoLink(String video_link) {
        this.video_link = video_link;
    }

    public int getFav() {
        return fav;
    }
    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getViewType() {
        return viewType;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getChefName() {
        return chef_name;
    }
    public void setChefName(String chef_name) {
        this.chef_name = chef_name;
    }

    public int getCookTime() {
        return cook_time;
    }
    public void setCookTime(int cook_time) {
        this.cook_time = cook_time;
    }
}
