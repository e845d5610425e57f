/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package com.valmeza.aiyaya.beans;

public abstract class BaseIndexTagBean {
}
