package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.wxapi.WXEntryActivity;

import dagger.internal.Preconditions;

/**
 * Injection does nothing here, so WXEntryActivity receives no fields from this component.
 */
public final class DaggerWxEntryComponent implements WxEntryComponent {
  private DaggerWxEntryComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), since no module has to be supplied.
   */
  public static WxEntryComponent create() {
    return builder().build();
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The module is discarded, yet a null argument still throws.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder httpModule(HttpModule httpModule) {
      Preconditions.checkNotNull(httpModule);
      return this;
    }

    public WxEntryComponent build() {
      return new DaggerWxEntryComponent(this);
    }
  }
}
