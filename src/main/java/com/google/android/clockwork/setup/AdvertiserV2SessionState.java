/*
 * Lifecycle of one advertising session: IDLE, STARTING, ADVERTISING, STOPPING, then back to IDLE.
 */
package com.google.android.clockwork.setup;

enum AdvertiserV2SessionState {
  IDLE,
  STARTING,
  ADVERTISING,
  STOPPING
}
