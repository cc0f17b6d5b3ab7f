package com.talvalia.mydaysmatters.days;

/**
 * One background preset: its saved id, its title and its drawable.
 */
public class IMGMODE {
    private int id;
    private String title;
    private int image;

    public IMGMODE(int id, String title, int image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
