// Stand-in for zhy's HighLight guide library, zhy.com.highlight.interfaces.HighLightInterface: the show/remove
// callbacks of a HighLight.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    interface OnRemoveCallback {
        void onRemove();
    }

    interface OnShowCallback {
        void onShow();
    }
}
