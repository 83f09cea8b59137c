/*
 * Implements FragmentComponent, built through a nested Builder that must receive an
 * ActivityComponent before build() succeeds. FragmentModule can be passed to the builder but is
 * only null-checked, and no instance of it is kept.
 */
package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.activities.MainFragment;
import com.cytanex.duavesureler.di.module.FragmentModule;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  private final DaggerFragmentComponent fragmentComponent = this;

  private DaggerFragmentComponent(ActivityComponent activityComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainFragment mainFragment) {
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The argument is still rejected with a NullPointerException when null, even though it is
      // then dropped.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException if activityComponent(...) was never called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerFragmentComponent(activityComponent);
    }
  }
}
