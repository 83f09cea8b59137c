package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.activities.BottomMainActivity;
import com.cytanex.duavesureler.di.module.ActivityModule;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  private final DaggerActivityComponent activityComponent = this;

  private DaggerActivityComponent(AppComponent appComponentParam, NetComponent netComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  // BottomMainActivity receives nothing from this component.
  @Override
  public void inject(BottomMainActivity bottomMainActivity) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Both appComponent and netComponent are required; a missing one throws IllegalStateException.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerActivityComponent(appComponent, netComponent);
    }
  }
}
