// Stand-in for the outside HTTP client's (com.a.a) response: a holds the body String.
package com.a.a.b;

public class g {
    public Object a;

    public g(Object body) {
        a = body;
    }
}
