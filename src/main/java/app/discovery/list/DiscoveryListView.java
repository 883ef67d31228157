/*
 * Screen contract for the discovery list: show an empty state, replace or append string entries,
 * handle a tapped item with its position, and report errors through ErrorView.
 */
package app.discovery.list;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

import app.ui.base.ErrorView;

import java.util.ArrayList;

public interface DiscoveryListView 
extends ErrorView 
{
  void showEmptyState();
  void showDiscoveries(
    ArrayList<String> discoveries
  );
  void appendDiscoveries(
    ArrayList<String> discoveries
  );

  void onItemClicked(
    int listPosition,
    DiscoverySimplified discovery
  );
}
