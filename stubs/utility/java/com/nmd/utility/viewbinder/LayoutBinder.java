// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's call in BaseViewLayout, which asks for a layout only when its binding could not be inflated.
package com.nmd.utility.viewbinder;

public class LayoutBinder {

    /**
     * No class in the app declares its layout through an annotation, so there is never one to
     * give: always null.
     */
    public static Integer getViewLayout(Object view) {
        return null;
    }
}
