/*
 * Declares an empty camera class with no fields or methods.
 */
package com.orange.payroll.MagicalCamera;

public class MagicalCamera {
}
