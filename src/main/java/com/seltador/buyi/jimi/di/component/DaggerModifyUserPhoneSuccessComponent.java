package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPhoneSuccessActivity;

import dagger.internal.Preconditions;

/**
 * Nothing is injected into the activity, so this component keeps no modules or providers.
 */
public final class DaggerModifyUserPhoneSuccessComponent implements ModifyUserPhoneSuccessComponent {
  private DaggerModifyUserPhoneSuccessComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static ModifyUserPhoneSuccessComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(ModifyUserPhoneSuccessActivity modifyUserPhoneSuccessActivity) {}

  public static final class Builder {
    private Builder() {}

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Only rejects null. The module is discarded.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder httpModule(HttpModule httpModule) {
      // Same as above: checked for null, then dropped.
      Preconditions.checkNotNull(httpModule);
      return this;
    }

    public ModifyUserPhoneSuccessComponent build() {
      return new DaggerModifyUserPhoneSuccessComponent();
    }
  }
}
