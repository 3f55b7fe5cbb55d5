/*
 * Stand-in for the parameters of a UnionPay server task (not rebuilt here): it carries none.
 */
package com.unionpay.uppay.task;

public class TaskParams {
}
