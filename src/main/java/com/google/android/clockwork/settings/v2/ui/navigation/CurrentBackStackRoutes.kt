package com.google.android.clockwork.settings.v2.ui.navigation

private const val TRAMPOLINE_ROUTE = "internal_launcher_trampoline"

/** Lists the routes of the current back stack, leaving out the launcher trampoline. */
internal class CurrentBackStackRoutes : () -> Collection<String> {
  override fun invoke(): Collection<String> {
    val activeData = Navigator.activeData ?: return emptyList()
    val backStack = activeData.navController.navController?.currentBackStack?.value ?: emptyList()
    // Entries without a route are dropped, and so is the trampoline, so callers see only real
    // screens.
    return backStack.mapNotNull { it.destination.route }.filter { it != TRAMPOLINE_ROUTE }
  }
}
