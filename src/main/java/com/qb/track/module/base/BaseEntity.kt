package com.qb.track.module.base

import java.io.Serializable

/**
 * Entities travel in intents as Serializable extras.
 */
open class BaseEntity : Serializable
