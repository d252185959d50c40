/*
 * Plain holder of two strings, a key in first and a value in second.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ActionView;

public final class KeyValuePair {
    public String first;
    public String second;

    public KeyValuePair(ActionView actionView, String key, String value) {
        this.first = key;
        this.second = value;
    }
}
