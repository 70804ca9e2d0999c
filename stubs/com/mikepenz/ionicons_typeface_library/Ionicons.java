/**
 * Stand-in for the Ionicons font of iconics (not served here): the icons the app names, each a
 * symbol drawn from the device's default typeface.
 */
package com.mikepenz.ionicons_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Unlike the iconics Ionicons font, which draws the full icon set from its bundled font file, this
 * maps only nine names to ordinary Unicode symbols in Typeface.DEFAULT, and leaves its author, URL
 * and license empty.
 */
public class Ionicons implements ITypeface {
    private static HashMap<String, Character> chars;

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (chars == null) {
            chars = new HashMap<>();
            for (Icon icon : Icon.values()) {
                chars.put(icon.name(), icon.character);
            }
        }
        return chars;
    }

    @Override
    public String getMappingPrefix() {
        return "ion";
    }

    @Override
    public String getFontName() {
        return "Ionicons";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return new LinkedList<>(getCharacters().keySet());
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "Stand-in icons on the default typeface";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public enum Icon implements IIcon {
        ion_ios_home('\u2302'),
        ion_chatbubbles('\u2709'),
        ion_upload('\u21e7'),
        ion_android_cart('\u25a4'),
        ion_ios_help('?'),
        ion_log_out('\u21e5'),
        ion_log_in('\u21e4'),
        ion_ios_gear('\u2699'),
        ion_android_camera('\u25c9');

        private static ITypeface typeface;
        final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new Ionicons();
            }
            return typeface;
        }
    }
}
