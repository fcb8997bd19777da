// Working replacement for NoHttp's RequestMethod: the HTTP method of a request.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST, PUT, DELETE, HEAD;

    /** Whether this method sends its parameters as a body (else they go in the URL). */
    public boolean allowRequestBody() {
        return this == POST || this == PUT || this == DELETE;
    }
}
