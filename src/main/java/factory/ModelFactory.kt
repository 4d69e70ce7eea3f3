package factory

import ee.ActionGateway
import ge.AECoreUIService

/** The AE JSON client's calls: the gateway's and the core-UI service's. */
interface ModelFactory : ActionGateway, AECoreUIService
