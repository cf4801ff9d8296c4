/*
 * Single-method callback that receives an int value on each network change.
 */
package com.seltador.buyi.jimi.contract;

public interface INetEvent
{
  void onNetChange(int netMobile);
}
