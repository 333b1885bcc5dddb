/*
 * Pairs a kind tag with a value of type T, readable through a() and b(); two static instances pair
 * NAME with widget class-name strings.
 */
package com.bugfender.sdk.a.c.k;

public class a<T> {
    public enum a_2 {
        NONE,
        NAME
    }

    //Built-in objects
    public static final a<String> c;
    public static final a<String> d;

    static {
        c = new a<>(a_2.NAME, "android.widget.Button");
        d = new a<>(a_2.NAME, "android.support.v7.widget.AppCompatButton");
    }

    /**
     * Both fields are public and non-final, so a() and b() return whatever was last assigned.
     */
    public a_2 a_4;
    public T b;

    public a(a_2 a_4, T b) {
        this.a_4 = a_4;
        this.b = b;
    }

    public T a() {
        return b;
    }

    public a_2 b() {
        return a_4;
    }
}
