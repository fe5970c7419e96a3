package com.talletra.sdk;

import com.jaldenor.common.AdApplication;

/**
 * 渠道 Application
 */
public class ChannelAppliaction extends AdApplication {
}
