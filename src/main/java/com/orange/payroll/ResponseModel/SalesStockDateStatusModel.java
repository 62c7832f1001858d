/*
 * An empty type with no fields or methods of its own.
 */
package com.orange.payroll.ResponseModel;

public class SalesStockDateStatusModel {
}
