/*
 * Tests Grafico over the Modelo from ModeloTeste, using model column 0 as the resource and columns
 * 1 to 3 as indicators. By default the test expects one subplot per indicator. When not combined,
 * it expects one subplot holding all series, with a legend and a line renderer. The total row must
 * show in the model but stay out of the chart's categories.
 */
package libjava.componentes.grafico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

import libjava.componentes.tabela.Modelo;
import libjava.componentes.tabela.ModeloTeste;
import libjava.tipos.TipoDado;

public class GraficoTest {

  /**
   * Column 0 gives the row names; columns 1, 2 and 3 are the C2, C3 and C2/C3 indicators.
   */
  private static final int[] m_Recursos = {0};
  private static final int[] m_Indicadores = {1, 2, 3};

  /**
   * The chart is read from the ChartPanel that the test expects as the Grafico's first child
   * component.
   */
  private static JFreeChart fnChart(Grafico p_Grafico) {
    return ((ChartPanel) p_Grafico.getComponent(0)).getChart();
  }

  private static List<?> fnPlots(Grafico p_Grafico) {
    return ((CombinedDomainCategoryPlot) fnChart(p_Grafico).getPlot()).getSubplots();
  }

  private static CategoryDataset fnDataset(Grafico p_Grafico, int p_Plot) {
    return ((CategoryPlot) fnPlots(p_Grafico).get(p_Plot)).getDataset();
  }

  @Test
  public void graficoDoMainMostraOsIndicadoresPorRecurso() throws Exception {
    Grafico l_Grafico = new Grafico("Teste", ModeloTeste.fnModelo(null, false));
    l_Grafico.fnGeraGrafico(m_Recursos, m_Indicadores, 500, 270);
    assertEquals(3, fnPlots(l_Grafico).size());
    // Row teste2 has C2 = 40, row teste3 has C3 = 200, and row teste4 has C2/C3 = 50/60.
    assertEquals(40.0, fnDataset(l_Grafico, 0).getValue("C2", "teste2").doubleValue(), 1e-9);
    assertEquals(200.0, fnDataset(l_Grafico, 1).getValue("C3", "teste3").doubleValue(), 1e-9);
    assertEquals(50.0 / 60, fnDataset(l_Grafico, 2).getValue("C2/C3", "teste4").doubleValue(), 1e-9);
    File l_Arquivo = File.createTempFile("grafico", ".png");
    l_Grafico.fnExporta(400, 300, l_Arquivo.getPath());
    assertEquals(400, ImageIO.read(l_Arquivo).getWidth());
    l_Arquivo.delete();
  }

  @Test
  public void naoCombinadoPoeAsSeriesNumGraficoComLegenda() {
    Grafico l_Grafico = new Grafico("Teste", ModeloTeste.fnModelo(null, false));
    // Flags set before fnGeraGrafico; the asserts below expect one plot holding the three
    // indicators as its rows.
    l_Grafico.m_Combinado = false;
    l_Grafico.m_GraficoLinha = true;
    l_Grafico.fnGeraGrafico(m_Recursos, m_Indicadores);
    assertEquals(1, fnPlots(l_Grafico).size());
    assertEquals(3, fnDataset(l_Grafico, 0).getRowCount());
    assertNotNull(fnChart(l_Grafico).getLegend());
    assertTrue(((CategoryPlot) fnPlots(l_Grafico).get(0)).getRenderer() instanceof LineAndShapeRenderer);
  }

  @Test
  public void linhaDeTotalSomaOsCamposEFicaForaDoGrafico() {
    Modelo l_Modelo = ModeloTeste.fnModelo(null, true);
    assertEquals(5, l_Modelo.fnQtdLinhas());
    assertEquals("Total", l_Modelo.getValueAt(0, 0).toString());
    // The total sums each numeric field: C2 is 20+40+20+50 = 130 and C3 is 100+100+200+60 = 460,
    // while text column 0 reads Total.
    assertEquals("130", l_Modelo.getValueAt(0, 1).toString());
    assertEquals("460", l_Modelo.getValueAt(0, 2).toString());
    assertEquals("teste1", l_Modelo.getValueAt(1, 0).toString());
    Grafico l_Grafico = new Grafico("Teste", l_Modelo);
    l_Grafico.fnGeraGrafico(m_Recursos, m_Indicadores);
    CategoryDataset l_Dataset = fnDataset(l_Grafico, 2);
    // The dataset keeps only the four data rows, teste1 first, so the total row is left out of the
    // chart.
    assertEquals(4, l_Dataset.getColumnCount());
    assertEquals("teste1", l_Dataset.getColumnKey(0));
    // The total's C2/C3 divides the summed fields, 130/460, rather than adding up the row ratios.
    assertEquals(130.0 / 460, ((Number) ((TipoDado) l_Modelo.getValueAt(0, 3)).fnValor()).doubleValue(), 1e-9);
  }
}
