/*
 * Rebuilds a BidsFoundAdapter from the loader's bids and draws its first row into the activity's
 * list container, reusing that container as the row view.
 */
package com.draroria.poputchik.ui;

import com.draroria.poputchik.adapter.BidsFoundAdapter;

class AvatarRefreshTask implements Runnable {

  final BidLoadListener loader;

  AvatarRefreshTask(BidLoadListener loader) {
    this.loader = loader;
  }


  @Override
  public void run() {
    BidsFoundAdapter adapter = new BidsFoundAdapter(loader.activity, loader.bids,
            true, loader.activity.prefs);
    adapter.notifyDataSetChanged();
    adapter.getView(0, loader.activity.listContainer, null);
  }

}
