/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.valmeza.aiyaya.beans;

import java.io.Serializable;

public class PasteradBean implements Serializable {
}
