/*
 * Wraps a single Response, with one getter and setter and no logic.
 */
package com.jalvavik.youcan.data.bean.soe;

public class SoeResult
{
    private Response Response;

    public void setResponse(Response Response){
        this.Response = Response;
    }
    public Response getResponse(){
        return this.Response;
    }
}
