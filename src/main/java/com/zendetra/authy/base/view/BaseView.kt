/*
 * Marker interface with no members, used as the upper bound for presenters' view types.
 */
package com.zendetra.authy.base.view

interface BaseView
