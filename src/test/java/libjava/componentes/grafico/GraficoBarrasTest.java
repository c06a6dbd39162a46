/*
 * Tests GraficoBarras through its JFreeChart. Values added per indicator and resource, and values
 * timed between two TipoData, must appear in the dataset of the first subplot. The category key of
 * a timed value is its start time, formatted when a format is given and its Minute otherwise. The
 * range axis must cover the values, and export must write an image only after the chart is
 * generated.
 */
package libjava.componentes.grafico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.util.Date;

import javax.imageio.ImageIO;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.Minute;
import org.junit.Test;

import libjava.tipos.TipoData;

public class GraficoBarrasTest {

  /**
   * Parte dos valores de GraficoBarras.main: de 80 a 100
   */
  private static GraficoBarras fnGrafico() throws Exception {
    GraficoBarras l_Grafico = new GraficoBarras("Teste", "Rec");
    l_Grafico.fnAdicionaValor("Indic1", "Rec1", 99.2, Color.PINK);
    // The overload with two TipoData adds a value timed from the first one; the tests below read
    // it under that start time.
    l_Grafico.fnAdicionaValor("Rec1", 90.0, new TipoData("20040101000000"), new TipoData("20040101000100"), Color.CYAN);
    l_Grafico.fnAdicionaValor("Indic2", "Rec2", 99.7, Color.ORANGE);
    l_Grafico.fnAdicionaValor("Rec2", 80.0, new TipoData("20040102000000"), new TipoData("20040102000100"), Color.CYAN);
    l_Grafico.fnAdicionaValor("Indic3", "Rec3", 100.0, Color.CYAN);
    return l_Grafico;
  }

  /**
   * Reads the first subplot of the combined domain plot, where the tests look up the values.
   */
  private static CategoryPlot fnPlot(GraficoBarras p_Grafico) {
    return (CategoryPlot) ((CombinedDomainCategoryPlot) p_Grafico.m_JFreeChart.getPlot()).getSubplots().get(0);
  }

  @Test
  public void graficoComFormatoMostraValoresEEixoDaPonta() throws Exception {
    GraficoBarras l_Grafico = fnGrafico();
    l_Grafico.fnGeraGrafico(300, 300, "dd/MM/yyyy HH:mm:ss");
    CategoryDataset l_Dataset = fnPlot(l_Grafico).getDataset();
    assertEquals(99.7, l_Dataset.getValue("Indic2", "Rec2").doubleValue(), 1e-9);
    assertEquals(80.0, l_Dataset.getValue("Rec2", "02/01/2004 00:00:00").doubleValue(), 1e-9);
    // With values from 80 to 100, the test expects the lower bound at 78, below the smallest
    // value, and the upper bound at exactly 100.
    assertEquals(78.0, fnPlot(l_Grafico).getRangeAxis().getLowerBound(), 1e-9);
    assertEquals(100.0, fnPlot(l_Grafico).getRangeAxis().getUpperBound(), 1e-9);
  }

  @Test
  public void graficoSemFormatoUsaOMinutoDoInicio() throws Exception {
    GraficoBarras l_Grafico = fnGrafico();
    l_Grafico.fnGeraGrafico();
    // Without a format, the category key is the Minute holding the start time, rebuilt here from
    // the same text.
    Minute l_Minuto = new Minute(new Date(new TipoData("20040101000000").fnTime()));
    assertEquals(90.0, fnPlot(l_Grafico).getDataset().getValue("Rec1", l_Minuto).doubleValue(), 1e-9);
  }

  @Test
  public void exportaSoDepoisDeGerarOGrafico() throws Exception {
    GraficoBarras l_Grafico = fnGrafico();
    File l_Arquivo = new File(System.getProperty("java.io.tmpdir"), "graficobarras-teste.png");
    // Removes any file left from a previous run, so the exists check after the first export can
    // only pass if nothing was written.
    l_Arquivo.delete();
    l_Grafico.fnExporta(200, 150, l_Arquivo.getPath());
    // Exporting before fnGeraGrafico must not create the file.
    assertFalse(l_Arquivo.exists());
    l_Grafico.fnGeraGrafico();
    l_Grafico.fnExporta(200, 150, l_Arquivo.getPath());
    // The image height must be the 150 passed to fnExporta.
    assertEquals(150, ImageIO.read(l_Arquivo).getHeight());
    l_Arquivo.delete();
  }

  /**
   * Builds a chart with one bar per value, all on resource Rec1, and returns its range axis.
   */
  private static NumberAxis fnEixo(double... p_Valores) {
    GraficoBarras l_Grafico = new GraficoBarras("Teste", "Rec");
    for (int i = 0; i < p_Valores.length; i++)
      l_Grafico.fnAdicionaValor("Indic" + i, "Rec1", p_Valores[i], Color.PINK);
    l_Grafico.fnGeraGrafico();
    return (NumberAxis) fnPlot(l_Grafico).getRangeAxis();
  }

  @Test
  public void eixoDaPontaMostraTodosOsValores() throws Exception {
    NumberAxis l_Eixo = fnEixo(5.0);
    // With a single value, the tick unit must still be positive and the axis must reach the value;
    // with a negative value, the lower bound must fall below it.
    assertTrue(l_Eixo.getTickUnit().getSize() > 0);
    assertTrue(l_Eixo.getUpperBound() >= 5.0);
    assertTrue(fnEixo(-1.0, 3.0, 5.0).getLowerBound() < -1.0);
  }
}
