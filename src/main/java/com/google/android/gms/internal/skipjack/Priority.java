/*
 * Request priorities where a lower priorityValue runs first: HIGH before LOW.
 */
package com.google.android.gms.internal.skipjack;

enum Priority {
  LOW(3),
  MED(2),
  HIGH(1);
  final int priorityValue;

  Priority(int priorityValue) {
    this.priorityValue = priorityValue;
  }
}
