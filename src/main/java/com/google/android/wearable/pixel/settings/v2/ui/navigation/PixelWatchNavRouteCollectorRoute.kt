/*
 * Supplies a navigation route whose composable content is a PixelWatchNavRouteCollectorScreen
 * chosen by a byte id. getRoute reads the two lateinit properties, arguments and viewModelFactory,
 * so both must be assigned before it is called; otherwise Kotlin throws
 * UninitializedPropertyAccessException. Each call creates a new screen instance, gives it the
 * factory, and wraps it in a ComposableRoute together with the argument list. The route's content
 * lambda forwards its parameter to the screen. Every branch has the same shape and differs only in
 * the index passed to the screen.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import androidx.navigation.NamedNavArgument
import com.google.android.clockwork.settings.v2.ui.navigation.ComposableRoute
import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext

/** Route provider whose [classId] selects the screen content lambda that is composed. */
public class PixelWatchNavRouteCollectorRoute(public val classId: Byte) : NavRouteProvider {

	/**
	 * Each call returns a new route that holds its own screen object. Reassigning viewModelFactory
	 * afterwards does not reach routes that were already built.
	 */
	override fun getRoute(): NavRoute
	{
		// Values 0 through 11 select the content lambda with the same index. Any other byte,
		// including negative ones, selects index 12.
		when (classId.toInt()) {
			0 -> {
				// Reading both lateinit properties into locals runs their initialization check
				// here, before any screen is created.
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(0)
				// The screen keeps the factory function it is given here, not a link back to this
				// provider's property.
				content.viewModelFactory = viewModelFactory2
				// content(it) calls the screen's invoke operator with the value the route passes
				// to its content lambda.
				return ComposableRoute(arguments2, { content(it) })
			}
			// This branch and the branches for 2 through 11 repeat the index-0 steps with their
			// own screen index.
			1 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(1)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			2 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(2)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			3 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(3)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			4 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(4)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			5 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(5)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			6 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(6)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			7 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(7)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			8 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(8)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			9 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(9)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			10 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(10)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			11 -> {
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(11)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
			else -> {
				// Example: the byte 0x80 converts through toInt to -128, not 128, so it reaches
				// this branch and builds screen 12.
				val arguments2 = arguments
				val viewModelFactory2 = viewModelFactory
				val content = PixelWatchNavRouteCollectorScreen(12)
				content.viewModelFactory = viewModelFactory2
				return ComposableRoute(arguments2, { content(it) })
			}
		}
	}

	/**
	 * This list is passed unchanged to every route that getRoute builds.
	 */
	public lateinit var arguments: List<NamedNavArgument>

	/**
	 * The factory returns Any, so the screen gets no compile-time view model type.
	 * JvmSuppressWildcards keeps wildcards out of the Java signature of this function type.
	 */
	public lateinit var viewModelFactory: Function1<@JvmSuppressWildcards ViewModelContext, @JvmSuppressWildcards Any>

}
