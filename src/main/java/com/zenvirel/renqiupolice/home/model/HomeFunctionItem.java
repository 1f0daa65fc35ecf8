package com.zenvirel.renqiupolice.home.model;

/**
 * One cell of the home grid or the "more" grid: a section title (type 0) or a function (type 1)
 * with its icon, texts, target (a route path when jumpNative, else a web address) and, on the
 * home grid, the icon's size in dp.
 */
public class HomeFunctionItem {
    /**
     * Only the title constructor sets id; every other constructor leaves it 0.
     */
    private int id;
    private int type;
    private int imageId;
    private String name;
    private String descContent;
    private boolean jumpNative;
    private String actionUrl;
    /**
     * Width and height stay 0 unless the eight-argument constructor is used.
     */
    private int width;
    private int height;

    /**
     * A section title of the home grid; id is the section's index, the group the "more" page opens at.
     */
    public HomeFunctionItem(int id, int type, int imageId, String name, String descContent) {
        this.id = id;
        this.type = type;
        this.imageId = imageId;
        this.name = name;
        this.descContent = descContent;
    }

    /**
     * No description, target or size: jumpNative is false, and descContent and actionUrl are null.
     */
    public HomeFunctionItem(int type, int imageId, String name) {
        this.type = type;
        this.imageId = imageId;
        this.name = name;
    }

    /**
     * No size is given here, so width and height stay 0.
     */
    public HomeFunctionItem(int type, int imageId, String name, String descContent, boolean jumpNative, String actionUrl) {
        this.type = type;
        this.imageId = imageId;
        this.name = name;
        this.descContent = descContent;
        this.jumpNative = jumpNative;
        this.actionUrl = actionUrl;
    }

    /**
     * Sets the target through the six-argument constructor first, then adds the icon size.
     */
    public HomeFunctionItem(int type, int imageId, String name, String descContent, boolean jumpNative, String actionUrl, int width, int height) {
        this(type, imageId, name, descContent, jumpNative, actionUrl);
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getDescContent() {
        return descContent;
    }

    public boolean isJumpNative() {
        return jumpNative;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
