/*
 * Declares the argument-free navigation destination whose route string is
 * dialog_restricted_content.
 */
package com.telsano.sydaro.domain.navigation.destination

object DialogRestrictedContentDestination : NavigationDestination("dialog_restricted_content")
