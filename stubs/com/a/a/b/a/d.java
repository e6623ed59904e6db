// Stand-in for the outside HTTP client's (com.a.a) response callback.
package com.a.a.b.a;

public abstract class d {
    /** The request succeeded; response.a holds the body. */
    public abstract void a(com.a.a.b.g response);

    /** The request failed: the server's status message (e.g. "Not Found") or the I/O error. */
    public abstract void b(String message);
}
