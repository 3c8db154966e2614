package com.belreto.en.QBitsToDo.application;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.Locale;

/**
 * Finds a drawable by the icon name stored with a category or note type (e.g.
 * "ToDoCategoryRealEstate_Blue"). Resource names are lower case, so the name is looked up in lower
 * case; an unknown name gives the generic task icon. The callers know the lookup under several
 * names: getIconResource, getDrawableId, getIconId, resolveIcon, resolve and getIcon are one.
 */
public class IconResolver {

    public static int getIconResource(String name) {
        if (name != null) {
            try {
                return R.drawable.class.getField(name.toLowerCase(Locale.ROOT)).getInt(null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // falls through to the generic icon
            }
        }
        return R.drawable.ic_task_generico;
    }

    public static int getDrawableId(String name) {
        return getIconResource(name);
    }

    public static int getIconId(String name) {
        return getIconResource(name);
    }

    public static int resolveIcon(String name) {
        return getIconResource(name);
    }

    public static int resolve(String name) {
        return getIconResource(name);
    }

    public static int getIcon(String name) {
        return getIconResource(name);
    }
}
