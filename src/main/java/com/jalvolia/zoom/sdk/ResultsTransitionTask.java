/*
 * Once the fragment is ready, replaces the activity's fragment container with its results fragment
 * under the tag "Results". The transaction is added to the back stack as "zoom", so back
 * navigation undoes the replacement.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

final class ResultsTransitionTask extends WeakFragmentTask {
  private BaseSessionActivity activity;

  ResultsTransitionTask(BaseSessionActivity activity, Fragment fragment) {
    super(fragment);
    this.activity = activity;
  }

  @Override
  public final void onFragmentReady() {
    FragmentManager manager = this.activity.getFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction
      .replace(activity.fragmentContainerId, activity.resultsFragment, "Results")
      .addToBackStack("zoom")
      .commit();
  }
}
