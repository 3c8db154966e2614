package com.belreto.en.QBitsToDo.tigres.model;

/**
 * One entry of a news list: its title, image, link and background; on the home screen also its
 * id, name, module, parent level and how it opens (actionType WEBVIEWSYSTEM, WEBVIEW, WEBVIEWSHORT).
 */
public class ListItem {
    private String title;
    private String imageUrl;
    private String url;
    private String background;
    private Integer id;
    private String name;
    private Integer moduleId;
    private String parentId;
    private String actionType;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getBackground() {
        return background;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getActionType() {
        return actionType;
    }
}
