/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.valmeza.aiyaya.beans;

public class FindPwBean {
}
