/*
 * Declares two composition locals that have no usable default: reading either one outside a
 * provider throws IllegalStateException, so MemberCenterTheme must wrap any composable that reads
 * them.
 */
package app.member.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import selnevia.instagram.video.downloader.photo.compose.MemberColorScheme

/**
 * 保存Composable的自定义上下文
 */
internal object MemberCenterLocals {
    val LocalMemberData: ProvidableCompositionLocal<MemberCenterViewModel> =
        compositionLocalOf { throw IllegalStateException("Please init first!") }
    val LocalColorScheme: ProvidableCompositionLocal<MemberColorScheme> =
        compositionLocalOf { throw IllegalStateException("Please init first!") }
}
