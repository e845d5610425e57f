/*
 * Declares a single contract for types that return a target id as a String.
 */
package com.valmeza.aiyaya.beans;

public interface IIndexTargetInterface {

    /**
     * 获取目标id
     */
    public String getTarget();
}
