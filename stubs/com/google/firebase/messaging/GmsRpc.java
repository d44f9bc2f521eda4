package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's GmsRpc, not the real SDK. The real class sends topic
 * and token requests to the FCM backend. There is no such backend here, and TopicsSubscriber's
 * stand-in applies topic operations itself, so this is only the type the subscriber is built
 * with.
 */
public final class GmsRpc {
}
