/*
 * Pairs a request's UUID with its target as a RequestState.
 */
package app.result

import app.target.Target
import java.util.UUID

public class RequestInfo(
    public val requestId: UUID,
    public val target: Target
) : RequestState
