/*
 * Singleton-scoped Dagger component combining AppModule and HttpModule; inject receives a
 * CompanyShopFragment, not an activity, and fills its injectable members from the graph.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.fragment.CompanyShopFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface CompanyShopFragmentComponent {

    void inject(CompanyShopFragment fragment);

}
