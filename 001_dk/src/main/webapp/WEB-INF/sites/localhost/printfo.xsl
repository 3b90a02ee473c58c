<?xml version="1.0" encoding="UTF-8"?>
<!-- Print as PDF (PageId Print, PrintType MediaType 2) of the site localhost: the page XML described in
     dk.valtelin.bec.weblaan.xml.XmlFelt as XSL-FO on A4 pages, for Apache FOP.
     The footer (SideFooter) comes as the text of FO markup (Html2Fop, then escaped by the XML writer):
     each fo:block of it becomes a paragraph of its plain text: the markup inside a paragraph (bold, italic,
     underline) is left out, and the HTML references &lt; &gt; &quot; &amp; are read as their characters. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:variable name="out" select="/Root/Output"/>
  <xsl:variable name="print" select="/Root/Print"/>
  <xsl:variable name="betalRaekke" select="$print/PrintType/@BetalRaekke"/>
  <xsl:variable name="nettoYdelse" select="normalize-space($print/SkattepctAngivet/Vaerdi) = 'true'"/>

  <xsl:template match="/Root">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm"
            margin-top="15mm" margin-bottom="10mm" margin-left="20mm" margin-right="20mm">
          <fo:region-body margin-bottom="15mm"/>
          <fo:region-after extent="10mm"/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:static-content flow-name="xsl-region-after">
          <fo:block font-family="Helvetica" font-size="8pt" text-align="end">
            <xsl:value-of select="normalize-space($print/DagsDato/Vaerdi)"/>
            <xsl:text>, side </xsl:text>
            <fo:page-number/>
          </fo:block>
        </fo:static-content>
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <xsl:if test="normalize-space($print/LogoUrlPdf/Vaerdi) != ''">
            <fo:block space-after="5mm">
              <fo:external-graphic src="url('{normalize-space($print/LogoUrlPdf/Vaerdi)}')"/>
            </fo:block>
          </xsl:if>
          <fo:block font-size="16pt" font-weight="bold" space-after="2mm">
            <xsl:text>Låneberegning: </xsl:text>
            <xsl:value-of select="normalize-space(Felter/ValgtLaanTypeNavn/Beskrivelse)"/>
          </fo:block>
          <fo:block space-after="4mm">Dato: <xsl:value-of select="normalize-space($print/DagsDato/Vaerdi)"/></fo:block>

          <xsl:for-each select="Errors/*">
            <fo:block font-weight="bold"><xsl:value-of select="normalize-space(.)"/></fo:block>
          </xsl:for-each>

          <xsl:call-template name="afsnit">
            <xsl:with-param name="overskrift" select="$out/OutValBeskr"/>
            <xsl:with-param name="felter" select="Felter/OptagelsesDato | $out/OutOptagDato | $out/OutHovedstol | $out/OutUdBeloeb
              | $out/OutLoebeTid | $out/OutIndfriBeloeb | $out/OutSkatteprocent | $out/OutEtabOmk/* | $out/OutLoebOmk/*"/>
          </xsl:call-template>
          <xsl:call-template name="afsnit">
            <xsl:with-param name="overskrift" select="$out/OutRenBeskr"/>
            <xsl:with-param name="felter" select="$out/OutRenteSats | $out/OutNomRente | $out/OutProvision | $out/OutNomProvision"/>
          </xsl:call-template>

          <xsl:if test="$out/OutRenteKnaek/OutRenteKnaekType">
            <xsl:call-template name="overskrift">
              <xsl:with-param name="felt" select="$out/OutRenForBeskr"/>
              <xsl:with-param name="standard">Renteforløb</xsl:with-param>
            </xsl:call-template>
            <fo:table table-layout="fixed" width="100%">
              <fo:table-column column-width="proportional-column-width(1)" number-columns-repeated="4"/>
              <fo:table-header font-weight="bold">
                <fo:table-row>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Restgæld fra</xsl:with-param></xsl:call-template>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Restgæld til</xsl:with-param></xsl:call-template>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Rente</xsl:with-param></xsl:call-template>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Nominel rente</xsl:with-param></xsl:call-template>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="$out/OutRenteKnaek/OutRenteKnaekType">
                  <fo:table-row>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(FraBeloeb)"/></xsl:call-template>
                    <xsl:call-template name="celle">
                      <xsl:with-param name="tekst">
                        <xsl:choose>
                          <xsl:when test="@SidsteElement = 'true'">og derover</xsl:when>
                          <xsl:otherwise><xsl:value-of select="normalize-space(TilBeloeb)"/></xsl:otherwise>
                        </xsl:choose>
                      </xsl:with-param>
                    </xsl:call-template>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(RenteSats)"/></xsl:call-template>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(NomRenteSats)"/></xsl:call-template>
                  </fo:table-row>
                </xsl:for-each>
              </fo:table-body>
            </fo:table>
          </xsl:if>

          <xsl:call-template name="afsnit">
            <xsl:with-param name="overskrift" select="$out/OutSamBeskr"/>
            <xsl:with-param name="felter" select="$out/OutYdelse | $out/OutAfdrag | $out/OutAar1NettoYdelse | $out/OutSamBetal
              | $out/OutSamNettoYdelser | $out/OutSamKredit | $out/OutSamEtabOmk | $out/OutSamEtabOmkFin | $out/OutSamEtabOmkKon
              | $out/OutSamLoebOmk | $out/OutSamRenter | $out/OutSamProvision | $out/OutAAOP | $out/OutAAOPEfterSkat"/>
          </xsl:call-template>

          <xsl:if test="$out/OutLaanAfvikling/OutLaanAfviklingType">
            <xsl:call-template name="overskrift">
              <xsl:with-param name="felt" select="$out/OutAfvBeskr"/>
              <xsl:with-param name="standard">Afviklingsplan</xsl:with-param>
            </xsl:call-template>
            <fo:table table-layout="fixed" width="100%" font-size="8pt">
              <xsl:if test="$betalRaekke = '2'">
                <fo:table-column column-width="12mm"/>
              </xsl:if>
              <fo:table-column column-width="20mm"/>
              <fo:table-column column-width="proportional-column-width(1)">
                <xsl:attribute name="number-columns-repeated">
                  <xsl:choose>
                    <xsl:when test="$nettoYdelse">5</xsl:when>
                    <xsl:otherwise>4</xsl:otherwise>
                  </xsl:choose>
                </xsl:attribute>
              </fo:table-column>
              <fo:table-header font-weight="bold">
                <fo:table-row>
                  <xsl:if test="$betalRaekke = '2'">
                    <xsl:call-template name="celle"><xsl:with-param name="tekst">Termin</xsl:with-param></xsl:call-template>
                  </xsl:if>
                  <fo:table-cell padding="1mm"><fo:block>Dato</fo:block></fo:table-cell>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Ydelse</xsl:with-param></xsl:call-template>
                  <xsl:if test="$nettoYdelse">
                    <xsl:call-template name="celle"><xsl:with-param name="tekst">Nettoydelse</xsl:with-param></xsl:call-template>
                  </xsl:if>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Afdrag</xsl:with-param></xsl:call-template>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Rente</xsl:with-param></xsl:call-template>
                  <xsl:call-template name="celle"><xsl:with-param name="tekst">Restgæld</xsl:with-param></xsl:call-template>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="$out/OutLaanAfvikling/OutLaanAfviklingType">
                  <fo:table-row>
                    <xsl:if test="$betalRaekke = '2'">
                      <!-- the terms with a payment are numbered; the first line is the loan's start -->
                      <xsl:call-template name="celle">
                        <xsl:with-param name="tekst">
                          <xsl:if test="normalize-space(BruttoYdelse) != '0,00' and normalize-space(BruttoYdelse) != '0'">
                            <xsl:value-of select="count(preceding-sibling::OutLaanAfviklingType[normalize-space(BruttoYdelse) != '0,00' and normalize-space(BruttoYdelse) != '0']) + 1"/>
                          </xsl:if>
                        </xsl:with-param>
                      </xsl:call-template>
                    </xsl:if>
                    <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="normalize-space(Dato)"/></fo:block></fo:table-cell>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(BruttoYdelse)"/></xsl:call-template>
                    <xsl:if test="$nettoYdelse">
                      <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(NettoYdelse)"/></xsl:call-template>
                    </xsl:if>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(Afdrag)"/></xsl:call-template>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(Rente)"/></xsl:call-template>
                    <xsl:call-template name="celle"><xsl:with-param name="tekst" select="normalize-space(Restgaeld)"/></xsl:call-template>
                  </fo:table-row>
                </xsl:for-each>
              </fo:table-body>
            </fo:table>
          </xsl:if>

          <xsl:if test="normalize-space($out/OutSigBeskr/Beskrivelse) != ''">
            <fo:block font-size="12pt" font-weight="bold" space-before="6mm" space-after="2mm" keep-with-next="always">
              <xsl:value-of select="normalize-space($out/OutSigBeskr/Beskrivelse)"/>
            </fo:block>
            <fo:block space-before="8mm">Dato: ______________________   Underskrift: ________________________________________</fo:block>
          </xsl:if>

          <xsl:if test="normalize-space($print/SideFooter/Beskrivelse) != ''">
            <fo:block space-before="8mm" font-size="8pt" border-top="0.5pt solid black" padding-top="2mm">
              <xsl:call-template name="footer">
                <xsl:with-param name="fo" select="normalize-space($print/SideFooter/Beskrivelse)"/>
              </xsl:call-template>
            </fo:block>
          </xsl:if>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <!-- a heading from a ..Beskr field, else the standard text -->
  <xsl:template name="overskrift">
    <xsl:param name="felt"/>
    <xsl:param name="standard"/>
    <fo:block font-size="12pt" font-weight="bold" space-before="5mm" space-after="2mm" keep-with-next="always">
      <xsl:value-of select="normalize-space($felt/Beskrivelse)"/>
      <xsl:if test="normalize-space($felt/Beskrivelse) = ''"><xsl:value-of select="$standard"/></xsl:if>
    </fo:block>
  </xsl:template>

  <!-- a right-aligned table cell -->
  <xsl:template name="celle">
    <xsl:param name="tekst"/>
    <fo:table-cell padding="1mm" text-align="end"><fo:block><xsl:value-of select="$tekst"/></fo:block></fo:table-cell>
  </xsl:template>

  <!-- a section: its heading, if any, and a table of the fields that have a value -->
  <xsl:template name="afsnit">
    <xsl:param name="overskrift"/>
    <xsl:param name="felter"/>
    <xsl:variable name="medVaerdi" select="$felter[normalize-space(Vaerdi) != '']"/>
    <xsl:if test="$medVaerdi">
      <xsl:if test="normalize-space($overskrift/Beskrivelse) != ''">
        <fo:block font-size="12pt" font-weight="bold" space-before="5mm" space-after="2mm" keep-with-next="always">
          <xsl:value-of select="normalize-space($overskrift/Beskrivelse)"/>
        </fo:block>
      </xsl:if>
      <fo:table table-layout="fixed" width="120mm">
        <fo:table-column column-width="80mm"/>
        <fo:table-column column-width="40mm"/>
        <fo:table-body>
          <xsl:for-each select="$medVaerdi">
            <fo:table-row>
              <fo:table-cell padding="0.5mm"><fo:block><xsl:value-of select="normalize-space(Beskrivelse)"/></fo:block></fo:table-cell>
              <fo:table-cell padding="0.5mm" text-align="end"><fo:block><xsl:value-of select="normalize-space(Vaerdi)"/></fo:block></fo:table-cell>
            </fo:table-row>
          </xsl:for-each>
        </fo:table-body>
      </fo:table>
    </xsl:if>
  </xsl:template>

  <!-- the footer's FO markup as text: a block per fo:block, the text without its markup -->
  <xsl:template name="footer">
    <xsl:param name="fo"/>
    <xsl:choose>
      <xsl:when test="contains($fo, '&lt;/fo:block&gt;')">
        <xsl:call-template name="footerBlok">
          <xsl:with-param name="fo" select="substring-before($fo, '&lt;/fo:block&gt;')"/>
        </xsl:call-template>
        <xsl:call-template name="footer">
          <xsl:with-param name="fo" select="substring-after($fo, '&lt;/fo:block&gt;')"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="footerBlok">
          <xsl:with-param name="fo" select="$fo"/>
        </xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="footerBlok">
    <xsl:param name="fo"/>
    <xsl:variable name="tekst">
      <xsl:call-template name="udenMarkup">
        <xsl:with-param name="fo" select="$fo"/>
      </xsl:call-template>
    </xsl:variable>
    <xsl:if test="normalize-space($tekst) != ''">
      <fo:block space-after="1mm">
        <xsl:call-template name="erstat">
          <xsl:with-param name="s">
            <xsl:call-template name="erstat">
              <xsl:with-param name="s">
                <xsl:call-template name="erstat">
                  <xsl:with-param name="s">
                    <xsl:call-template name="erstat">
                      <xsl:with-param name="s" select="normalize-space($tekst)"/>
                      <xsl:with-param name="fra" select="'&amp;lt;'"/>
                      <xsl:with-param name="til" select="'&lt;'"/>
                    </xsl:call-template>
                  </xsl:with-param>
                  <xsl:with-param name="fra" select="'&amp;gt;'"/>
                  <xsl:with-param name="til" select="'&gt;'"/>
                </xsl:call-template>
              </xsl:with-param>
              <xsl:with-param name="fra" select="'&amp;quot;'"/>
              <xsl:with-param name="til" select="'&quot;'"/>
            </xsl:call-template>
          </xsl:with-param>
          <xsl:with-param name="fra" select="'&amp;amp;'"/>
          <xsl:with-param name="til" select="'&amp;'"/>
        </xsl:call-template>
      </fo:block>
    </xsl:if>
  </xsl:template>

  <!-- s with each fra replaced by til (for the HTML character references of the footer's text) -->
  <xsl:template name="erstat">
    <xsl:param name="s"/>
    <xsl:param name="fra"/>
    <xsl:param name="til"/>
    <xsl:choose>
      <xsl:when test="contains($s, $fra)">
        <xsl:value-of select="concat(substring-before($s, $fra), $til)"/>
        <xsl:call-template name="erstat">
          <xsl:with-param name="s" select="substring-after($s, $fra)"/>
          <xsl:with-param name="fra" select="$fra"/>
          <xsl:with-param name="til" select="$til"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="$s"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="udenMarkup">
    <xsl:param name="fo"/>
    <xsl:choose>
      <xsl:when test="contains($fo, '&lt;') and contains(substring-after($fo, '&lt;'), '&gt;')">
        <xsl:value-of select="substring-before($fo, '&lt;')"/>
        <xsl:call-template name="udenMarkup">
          <xsl:with-param name="fo" select="substring-after(substring-after($fo, '&lt;'), '&gt;')"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$fo"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
