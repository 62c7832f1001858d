/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.orange.payroll.Adapter;

public class DistributorAdapter {
}
