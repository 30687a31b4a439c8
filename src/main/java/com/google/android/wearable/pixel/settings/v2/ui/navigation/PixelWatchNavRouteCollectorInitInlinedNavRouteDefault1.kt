package com.google.android.wearable.pixel.settings.v2.ui.navigation

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import com.google.android.clockwork.settings.v2.ui.navigation.ComposableRoute
import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext

/** Route provider whose [classId] selects the screen content lambda that is composed. */
@OptIn(ComposeCompilerApi::class)
public class PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1(public val classId: Byte) : NavRouteProvider {

	/**
	 * Builds a new route on every call. Both properties are lateinit, so calling this before they
	 * are assigned throws UninitializedPropertyAccessException.
	 */
	override fun getRoute(): NavRoute
	{
		// Values 0 through 11 select the content lambda with the same index. Any other byte,
		// including negative ones, selects index 12. Every branch uses the same composable key and
		// passes true.
		when (classId.toInt()) {
			0 -> {
				// Copied into locals first, so the returned route keeps the values from this call.
				// Reassigning the properties later does not change routes that were already
				// returned.
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(0)
				// The content gets the factory here, while the arguments go to ComposableRoute.
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			1 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(1)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			2 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(2)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			3 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(3)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			4 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(4)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			5 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(5)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			6 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(6)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			7 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(7)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			8 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(8)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			9 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(9)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			10 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(10)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			11 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(11)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
			else -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorInitInlinedNavRouteDefault1Lambda(12)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, composableLambdaInstance(-1895822826, true, content))
			}
		}
	}

	/**
	 * Must be assigned before getRoute. It is passed to ComposableRoute unchanged.
	 */
	public lateinit var arguments: List<@JvmSuppressWildcards Any>

	public lateinit var viewModelFactory: Function1<@JvmSuppressWildcards ViewModelContext, @JvmSuppressWildcards Any>

}
