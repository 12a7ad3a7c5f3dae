/*
 * A single-constant enum naming the only way requests are sent.
 */
package com.networkbench.agent.impl.policy;

/**
 * How a request is sent; requests start with DEFAULT.
 */
public enum SendPolicy {
    DEFAULT
}
