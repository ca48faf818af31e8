/*
 * Builds the error raised when an ad is asked to show for a placement that has not finished
 * loading, and tags every such error with the "GMA" domain.
 */
package com.unity3d.scar.adapter.common;

import admodel.AdPlacement;

public final class a_2 extends j_2
{
    /**
     * The message embeds the placement id, and the argument array carries the placement id, the
     * request id and that same message, in that order.
     */
    public static a_2 a( AdPlacement placement )
    {
        String format = String.format( "Cannot show ad that is not loaded for placement %s", placement.placementId );
        return new a_2( b_2.AD_NOT_LOADED_ERROR, format, new Object[]{ placement.placementId, placement.requestId, format } );
    }

    @Override
    public final String getDomain()
    {
        return "GMA";
    }

    public a_2( Enum errorCode, String message, Object[] args )
    {
        super( errorCode, message, args );
    }
}
