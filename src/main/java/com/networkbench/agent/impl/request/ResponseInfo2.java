/*
 * Plain data holder with public, mutable fields and no behaviour.
 */
package com.networkbench.agent.impl.request;

/**
 * Status and message of a server answer.
 */
public class ResponseInfo2 {
    public String status;
    public String msg;
}
