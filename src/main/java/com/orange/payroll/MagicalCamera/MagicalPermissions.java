/*
 * Declares an empty permissions class with no fields or methods.
 */
package com.orange.payroll.MagicalCamera;

public class MagicalPermissions {
}
