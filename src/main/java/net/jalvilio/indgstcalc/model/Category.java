/*
 * A mutable holder for one menu entry's text, image value and highlighter string, with plain
 * getters and setters. The fields are public too, so code can read or change them without the
 * accessors, and nothing is validated.
 */
package net.jalvilio.indgstcalc.model;

/**
 * An entry of the menu.
 */
public class Category {
    public String category;
    public String description;
    public int image;
    public String highlighter;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getHighlighter() {
        return highlighter;
    }

    public void setHighlighter(String highlighter) {
        this.highlighter = highlighter;
    }
}
